package com.alretra.kmp.purchase.presentation.singleUseFastLane
