package com.alretra.kmp.purchase.presentation.upgradePass.visit.model
