/*
 * Serves two separate deferred computations, selected by which constructor was used. The callback
 * constructor sets mode 0; when invoked, it maps the stored tab index to a WalletTabs value and
 * passes that value with the stored name to the callback. The descriptor constructor sets mode 1
 * and builds an array of argCount serial descriptors, one for each index from 0 to argCount minus
 * 1, each named from the stored name.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.wallet.presentation.model.WalletTabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class WalletTabsLambda implements Function0 {
    /**
     * Holds a Function2 in mode 0 and an EnumDescriptor in mode 1, and invoke casts it by mode, so
     * the field's type must match the mode set by the constructor.
     */
    public final Object target;
    public final int argCount;
    public final int mode;
    public final String prefix;

    public WalletTabsLambda(int count, String name, EnumDescriptor descriptor) {
        this.mode = 1;
        this.argCount = count;
        this.prefix = name;
        this.target = descriptor;
    }

    public WalletTabsLambda(String name, int index, Function2 callback) {
        this.mode = 0;
        this.target = callback;
        this.prefix = name;
        this.argCount = index;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Function2 callback = (Function2) this.target;
                WalletTabs.Companion companion = WalletTabs.Companion;
                int tabIndex = this.argCount;
                companion.getClass();
                callback.invoke(this.prefix, companion.fromTabIndex(tabIndex));
                return Unit.INSTANCE;
            default:
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.target;
                String serialName = this.prefix;
                // The array length equals argCount and the loop fills every slot, so argCount 0
                // returns an empty array. Each name is the stored name, a dot, and the entry of e
                // at the same index, so e needs at least argCount entries.
                SerialDescriptor[] descriptors = new SerialDescriptor[this.argCount];
                int index = 0;
                while (index < this.argCount) {
                    descriptors[index] = SerialDescriptorsKt.d(serialName + "." + enumDescriptor.e[index], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                    index++;
                }
                return descriptors;
        }
    }
}
