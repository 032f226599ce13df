/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.alretra.kmp.profile.data.local

interface CustomerDao
