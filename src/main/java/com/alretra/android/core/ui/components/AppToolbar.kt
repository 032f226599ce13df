package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * 중앙 정렬 타이틀을 갖는 앱 기본 Toolbar.
 * - 기본 컬러는 AlreTraTheme.colorScheme에서 가져옵니다.
 * - navigationIcon / actions은 선택적으로 전달합니다.
 * - scrollBehavior를 전달하면 스크롤 연동도 연결됩니다.
 *
 * @param modifier Modifier
 * @param title 타이틀(일반적으로 Text composable)
 * @param contentColor 타이틀 컬러
 * @param containerColor 배경 컬러
 * @param scrollBehavior 스크롤 동작(필요시)
 * @param navigationIcon 네비게이션 아이콘 슬롯
 * @param actions 액션 버튼 슬롯
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    contentColor: Color = AlreTraTheme.colorScheme.primary,
    containerColor: Color = AlreTraTheme.colorScheme.background,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.enterAlwaysScrollBehavior(),
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Only the container and title colors are overridden, so the navigation and action icons keep
    // the Material default colors.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        titleContentColor = contentColor
    )

    // Only the bottom corners are rounded, so the top edge stays square against the status bar
    // area.
    val shape = RoundedCornerShape(
        bottomStart = Dimens.Size12dp3,
        bottomEnd = Dimens.Size12dp3,
    )

    // The default scrollBehavior is a new enterAlways behavior from this call, so passing null
    // turns scrolling off. The bar only reacts to scrolling once the caller attaches that
    // behavior's nestedScrollConnection to the scrolling content.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier
            .shadow(elevation = Dimens.Size2dp, shape = shape, clip = false)
            .clip(shape),
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * 앱 공통 Toolbar의 미리보기
 */
@Preview(showBackground = true)
@Composable
private fun AppToolbar_Preview() {
    AlreTraTheme {

    }
}

/**
 * 앱 공통 Toolbar의 미리보기
 */
@Preview(showBackground = true)
@Composable
private fun AppToolbarSubTitle_Preview() {
    AlreTraTheme {

    }
}
