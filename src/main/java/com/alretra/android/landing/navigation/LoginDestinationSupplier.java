/*
 * Wraps a stored provider in a Kotlin Function0 whose invoke calls one of three LoginDestinationKt
 * helpers, chosen by an id fixed at construction, and passes the provider to each.
 */
package com.alretra.android.landing.navigation;

import kotlin.jvm.functions.Function0;

public final class LoginDestinationSupplier implements Function0 {
    public final int $id;
    public final LoginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3 viewModelProvider;

    /**
     * The provider comes first and the id second. The id is never range-checked, so any value
     * other than 0 or 1, negatives included, selects the third helper.
     */
    public LoginDestinationSupplier(LoginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3 loginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3, int i) {
        this.$id = i;
        this.viewModelProvider = loginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return LoginDestinationKt.addLoginScreen$lambda$0$lambda$9$lambda$2(this.viewModelProvider);
            case 1:
                return LoginDestinationKt.addLoginScreen$lambda$0$lambda$9$lambda$3(this.viewModelProvider);
            default:
                return LoginDestinationKt.addLoginScreen$lambda$0$lambda$9$lambda$6(this.viewModelProvider);
        }
    }
}
