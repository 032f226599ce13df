package com.alretra.kmp.wallet.add.presentation

// How many of the looked-up passes are selected.
internal enum class TicketSelectionState { NoSelection, PartialSelection, AllSelection }
