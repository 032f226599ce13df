package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Checkbox와 텍스트를 결합한 재사용 가능한 컴포넌트
 *
 * @param checked 체크박스 상태
 * @param onCheckedChange 체크박스 상태 변경 콜백
 * @param modifier Modifier
 * @param textColor 체크된 상태의 체크박스 색상
 * @param checkColor 체크되지 않은 상태의 체크박스 색상
 * @param text 텍스트 슬롯
 */
@Composable
fun CheckBoxWithText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    textColor: Color = AlreTraTheme.colorScheme.tertiary,
    checkColor: Color = AlreTraTheme.colorScheme.tertiary,
    text: @Composable () -> Unit
) {
    // Top alignment keeps the box level with the first line when the text wraps to several lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The minimum-size override is scoped to the Checkbox alone, so the text slot still gets
        // the normal touch size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) { // 최소 터치 영역 제거하여 패딩 단축
            // textColor becomes the checked box color and checkColor the unchecked one. Neither
            // color is applied to the text.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(end = Dimens.Size8dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = textColor,
                    uncheckedColor = checkColor
                )
            )
        }
        // The text slot gets no color from here, so the caller has to style it.
        text()
    }
}

/**
 * CheckBoxWithText 컴포넌트의 미리보기
 */
@Preview(showBackground = true)
@Composable
fun CheckBoxWithTextPreview() {
    AlreTraTheme {

    }
}
