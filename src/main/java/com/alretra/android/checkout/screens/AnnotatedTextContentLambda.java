/*
 * Holds an annotated string and a selector so one Function2 object can render that text through
 * either of two composable functions. Each call passes on the Composer and int it receives.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import com.alretra.android.signup.SignupScreenKt;

import kotlin.jvm.functions.Function2;

public final class AnnotatedTextContentLambda implements Function2 {
    public final int index;
    public final AnnotatedString $text;

    public AnnotatedTextContentLambda(AnnotatedString text, int i) {
        this.index = i;
        this.$text = text;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.index;
        Composer c = (Composer) first;
        int n2 = (int) second;
        // Index 0 picks the order summary version. Every other value, negatives included, falls to
        // the signup screen's version.
        return switch (n) {
            case 0 -> OrderSummeryScreenKt.annotatedTextContent(this.$text, c, n2);
            default -> SignupScreenKt.annotatedTextContent(this.$text, c, n2);
        };
    }
}
