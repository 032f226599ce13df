/*
 * Binds a string and two text styles to a Composer-taking function that renders styled text.
 * Variant 0 calls styledTextContent and every other value calls styledTextContentAlternate.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.alretra.android.explore.screens.exploredetails.MazePoiDetailsKt;

import kotlin.jvm.functions.Function2;

public final class MazePoiStyleComposable implements Function2 {
    public final String $elevation;
    public final TextStyle $height;
    public final TextStyle $this_MazePoiStyle;

    public MazePoiStyleComposable(String str, TextStyle textStyle, TextStyle textStyle2, int i) {
        this.variant = i;
        this.$elevation = str;
        this.$height = textStyle;
        this.$this_MazePoiStyle = textStyle2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Unlike the other composable wrappers here, the int argument is unboxed and
                // passed on as the changed value, and the callee's result is returned unchanged.
                return MazePoiDetailsKt.styledTextContent(this.$elevation, this.$height, this.$this_MazePoiStyle, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MazePoiDetailsKt.styledTextContentAlternate(this.$elevation, this.$height, this.$this_MazePoiStyle, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public final int variant;
}
