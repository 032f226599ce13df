package com.alretra.kmp.profile.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lambda that launches the sign-out continuation with the received result on the repository's dispatcher.
class SignOutCallback(
    val repository: DefaultProfileRepository,
    val callback: (Boolean) -> Unit,
) : ((Boolean) -> Unit) {
    /**
     * Each result starts a fresh scope on the repository's default dispatcher, so this returns
     * before sign-out completes.
     */
    override fun invoke(result: Boolean) {
        CoroutineScope(repository.dispatcherProvider.default).launch {
            signOutUserInner(repository, callback, result)
        }
    }
}
