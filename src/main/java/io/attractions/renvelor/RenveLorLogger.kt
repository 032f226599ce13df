/*
 * Empty interface: implementing it requires no members to be defined.
 */
package io.attractions.renvelor

interface RenveLorLogger {

}
