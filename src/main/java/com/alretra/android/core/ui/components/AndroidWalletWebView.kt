/*
 * Shows a payment page inside an Android WebView from Compose, optionally with a card holder name
 * field above it and a terms checkbox below it. AndroidWalletWebView creates the WebView once,
 * loads iFrameUrl into it, and on each page start injects a script that relays same-origin
 * postMessage events of types 1 to 4 to a JavaScript interface named "Android", whose strings
 * reach onWebViewStatusUpdated. Page start, page finish and main-frame errors set a shared loading
 * flag that overlays ContentLoader and hides the checkbox. The name field checks each edit with
 * validateCardHolderName and moves focus into the WebView on the keyboard's Next action.
 */
package com.alretra.android.core.ui.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * JavaScript is enabled because the page's messages reach the app only through the injected script
 * and the "Android" interface added below. The host keeps the name text and the checkbox state in
 * its own remembered state and reports every change through the callbacks.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AndroidWalletWebView(
    iFrameUrl: String,
    onWebViewStatusUpdated: (String) -> Unit,
    onWebViewError: (String) -> Unit,
    onPageLoaded: () -> Unit = {},
    onCardHolderNameChanged: (String) -> Unit = {},
    onCardHolderNameFocusChanged: (Boolean) -> Unit = {},
    onCheckBoxChanged: (Boolean) -> Unit = {},
    showCheckBox: Boolean = false,
    showCardHolderName: Boolean = false
) {
    // Set to true in onPageStarted and back to false on page finish or on a main-frame error;
    // while it is true the loader covers the content and the checkbox stays hidden.
    val iFrameLoading = remember { mutableStateOf(false) }
    // Remembered here rather than in CheckBoxContent, so the ticked state survives while the
    // checkbox is hidden during a reload.
    val termsChecked = remember { mutableStateOf(false) }
    var cardHolderName by remember { mutableStateOf("") }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the WebViewClient callbacks, which use it as the fallback HTTP error text.
    val reason = stringResource(id = R.string.page_loading_error)

    // Center alignment places ContentLoader over the middle of the column when both are drawn.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Holds the created WebView so the name field's Next action can move focus into it; it
        // stays null until the AndroidView factory runs.
        val webView = remember {
            mutableStateOf<WebView?>(null)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .wrapContentHeight()
                .clip(RoundedCornerShape(Dimens.Size8dp))
        ) {
            // The name field sits above the WebView, so the WebView takes the space left below it.
            if (showCardHolderName) {
                CardHolderNameContent(
                    text = cardHolderName,
                    onValueChange = {
                        cardHolderName = it
                        onCardHolderNameChanged(it)
                    },
                    onFocusChanged = onCardHolderNameFocusChanged,
                    onStatusUpdated = onWebViewStatusUpdated,
                    onDone = { webView.value?.requestFocus() }
                )
            }

            // The factory builds and configures the WebView once. Each run of update calls loadUrl
            // with iFrameUrl, which fires onPageStarted again and shows the loader.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    @SuppressLint("JavaScriptInterface")
                    webView.value = WebView(it).apply {
                        webViewClient = object : WebViewClient() {
                            // onPageLoaded runs before the loading flag is cleared, so the caller
                            // sees the load before the checkbox appears.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                onPageLoaded.invoke()
                                iFrameLoading.value = false
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                                // The listener script is injected on every page start, so each
                                // newly loaded page gets its own listener. Messages from another
                                // origin, and messages whose type is not 1 to 4, are dropped, and
                                // the whole event data is passed on as JSON text.
                                iFrameLoading.value = true
                                // Forwards the messages the loaded page's own origin posts to the "Android" JavaScript interface
                                view?.loadUrl(
                                    "javascript:(function() {" +
                                        "window.addEventListener('message', function(event) {" +
                                        "if (event.origin !== window.location.origin) return;" +
                                        "var message = event.data, data = message.data;" +
                                        "switch (message.type) {" +
                                        "case 1: {" +
                                        "Android.receiveMessage(JSON.stringify(event.data)); break;" +
                                        "}" +
                                        "case 2: {" +
                                        "Android.receiveMessage(JSON.stringify(event.data)); break;" +
                                        "}" +
                                        "case 3: {" +
                                        "Android.receiveMessage(JSON.stringify(event.data)); break;" +
                                        "}" +
                                        "case 4: {" +
                                        "Android.receiveMessage(JSON.stringify(event.data)); break;" +
                                        "}" +
                                        "}" +
                                        "});" +
                                        "})()"
                                )
                            }

                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, error)
                                // Only failures of the main document are reported. For example, a
                                // failing image or script inside the page is ignored and leaves
                                // the loading flag unchanged.
                                if (request?.isForMainFrame != true) return
                                // When error is null, the safe call yields null and toString()
                                // turns it into the text "null".
                                onWebViewError.invoke(error?.description.toString())
                                iFrameLoading.value = false
                            }

                            override fun onReceivedHttpError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                errorResponse: WebResourceResponse?
                            ) {
                                super.onReceivedHttpError(view, request, errorResponse)
                                if (request?.isForMainFrame != true) return
                                // A response with no reason phrase reports the page_loading_error
                                // text resolved at composition.
                                onWebViewError.invoke(errorResponse?.reasonPhrase ?: reason)
                                iFrameLoading.value = false
                            }
                        }

                        with(settings) {
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            useWideViewPort = true
                            loadWithOverviewMode = true
                            // LOAD_NO_CACHE makes every load fetch the page from the network
                            // instead of the WebView cache.
                            cacheMode = WebSettings.LOAD_NO_CACHE
                            allowFileAccess = false
                        }

                        // A hardware layer renders the WebView through the GPU.
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }

                    webView.value!!.addJavascriptInterface(
                        PaymentInterface {
                            // Strings that the page sends through Android.receiveMessage reach the
                            // caller by this lambda; the interface name "Android" must match the
                            // name the injected script calls.
                            onWebViewStatusUpdated(it)
                        }, "Android"
                    )
                    webView.value!!
                },
                update = {
                    it.loadUrl(iFrameUrl)
                }
            )

            // The checkbox appears only after the page has finished loading or failed, and only
            // when showCheckBox is set.
            if (iFrameLoading.value.not() && showCheckBox) {
                CheckBoxContent(
                    checked = termsChecked.value,
                    onCheckedChange =
                    {
                        termsChecked.value = it
                        onCheckBoxChanged(it)
                    })
            }
        }

        // Drawn after the column inside the Box, so the loader sits on top of the WebView while a
        // page is loading.
        if (iFrameLoading.value) {
            ContentLoader()
        }
    }
}

/**
 * Takes its text from the caller and keeps only its own error and hint flags, which both change
 * only while the user types.
 */
@Composable
private fun CardHolderNameContent(
    text: String,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onStatusUpdated: (String) -> Unit,
    onDone: () -> Unit
) {
    // Recomputed on each edit. For example "Anne-Marie O'Neil" is valid, while "J4ne" or a field
    // cleared to blank sets the error.
    val isError = remember { mutableStateOf(false) }
    // Set to true on the first edit and never set back to false, so the hint stays shown whenever
    // the text is valid. Real focus events do not change it.
    val isFocused = remember { mutableStateOf(false) }

    // Colors and text styles for the label, field and checkbox come from this theme object.
    val theme = AlreTraTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = theme.colorScheme.onPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.card_holder_name),
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = Dimens.Size10dp,
                    top = Dimens.Size10dp,
                    end = Dimens.Size10dp
                ),
            color = theme.colorScheme.onTertiary,
            style = theme.typography.labelLarge
        )
        // Adds the gap between the label and the text field.
        VerticalSpacer(Dimens.Size10dp)
        // Each edit updates the caller's text, reports the OnInputChanged state name through
        // onStatusUpdated, checks the new value and reports focus as true, in that order.
        OutlinedTextField(
            value = text,
            onValueChange = {
                onValueChange(it)
                onStatusUpdated(FragmentStates.OnInputChanged().name)
                isError.value = validateCardHolderName(it).not()
                isFocused.value = true
                onFocusChanged(true)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 45.dp)
                .padding(
                    start = Dimens.Size10dp,
                    end = Dimens.Size10dp
                ),
            textStyle = theme.typography.labelLarge,
            placeholder = {
                Text(text = stringResource(id = R.string.card_holder_name))
            },
            supportingText = {
                if (isError.value) {
                    // Takes priority over the hint when the current text fails validation.
                    Text(
                        text = stringResource(id = R.string.invalid_card_name),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.error,
                        style = AlreTraTheme.typography.labelMedium
                    )
                } else if (isFocused.value) {
                    // Shown after the first edit while the text is valid, in the same error color
                    // as the invalid message.
                    Text(
                        text = stringResource(id = R.string.invalid_card_name_message),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.error,
                        style = AlreTraTheme.typography.labelMedium
                    )
                }
            },
            isError = isError.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                onDone()
            }),
            singleLine = true,
            shape = RoundedCornerShape(Dimens.Size4dp2),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = theme.colorScheme.onSurface,
                unfocusedBorderColor = theme.colorScheme.onSurface
            )
        )
    }
}

/**
 * Stateless: the checked value comes from the caller and every toggle goes back through
 * onCheckedChange; the Box aligns the checkbox to the end edge.
 */
@Composable
private fun CheckBoxContent(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The background matches the name field above, so both controls share one surface color.
    val theme = AlreTraTheme
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = theme.colorScheme.onPrimary),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The end and bottom padding keep the checkbox clear of the rounded corners.
        CheckBoxWithText(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    end = Dimens.Size10dp, bottom = Dimens.Size10dp
                ),
            checkColor = theme.colorScheme.onSurface,
            textColor = theme.colorScheme.onSurface,
            text = { Text(text = stringResource(id = R.string.terms_and_conditions), color = theme.colorScheme.onSurface) }
        )
    }
}

/**
 * A card holder name is valid when it is not blank and holds only letters, spaces, hyphens,
 * apostrophes and full stops.
 */
private fun validateCardHolderName(name: String): Boolean =
    name.isNotBlank() && name.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' || it == '.' }

/**
 * Renders only the unchecked checkbox row, since the WebView needs a URL and a live page.
 */
@Preview(showBackground = true)
@Composable
fun WebviewScreenPreview() {
    // Wraps the preview in the app theme so the checkbox colors resolve.
    AlreTraTheme {
        CheckBoxContent(checked = false, onCheckedChange = {})
    }
}
