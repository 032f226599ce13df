/*
 * Stores the arguments of one composable call and replays that call when invoked with a Composer,
 * choosing among three UI components by lambdaId. The same modifier, content string, changed mask
 * and defaults mask feed whichever component is chosen, and each replay returns Unit.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * content is the string argument for ContentLoader at id 0, for HtmlText at id 1, and for
 * AlreTraWebView at every other id.
 */
public final class ComponentContentLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;
    public final String content;

    /**
     * Parameters run changed, defaults, lambdaId, modifier, content; the four-argument constructor
     * below instead takes modifier and content first and always sets id 0.
     */
    public ComponentContentLambda(int changed, int defaults, int lambdaId, Modifier modifier, String content) {
        this.lambdaId = lambdaId;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComponentContentLambda(Modifier modifier, String content, int changed, int defaults) {
        this.lambdaId = 0;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only 0 and 1 are matched; any other value, negative ones included, falls to the web view
        // branch.
        switch (id) {
            case 0:
                Modifier modifier = this.modifier;
                // The stored mask gets bit 0 set before updateChangedFlags, e.g. changed 6 becomes
                // 7; ContentLoader takes the modifier first, while the other two components take
                // the string first.
                ContentLoaderKt.ContentLoader(modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                String text = this.content;
                HTMLTextKt.HtmlText(text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                String url = this.content;
                AlreTraWebViewKt.AlreTraWebView(url, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
