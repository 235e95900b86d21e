/*
 * Builds the sign-in screen, whose content is driven by a state machine. SignInContent first hosts
 * whatever modal the component's modal slot holds. It then registers event handlers and state
 * renderers with TcContent inside a scaffold. Success and error events go back to the component.
 * The Loading, signing-in and Finished states each show a full-screen loader, and only Idle draws
 * the sign-in layout. SignInDisplay stacks a logo, two texts and two buttons, and their clicks
 * call the component's onSignInClicked and onSignInGuestClicked.
 */
package com.melravel.app.ui.components.screen.signIn

import com.melravel.app.ui.components.modal.signedOut.SignedOutContent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessContent
import com.melravel.app.ui.components.modal.guestWarningConfirm.GuestWarningConfirmContent
import com.melravel.app.ui.components.modal.error.ErrorContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInEvent
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInState
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.overview.introductionOverview.IntroColorBackground
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.bg_login
import resources.logo_mash

@Composable
fun SignInContent(component: SignInComponent.Base) {
    // The scroll callbacks below are plain lambdas that run outside composition, so they start
    // action.show() as a coroutine in this scope, which is tied to this composable's lifetime.
    val scope = rememberCoroutineScope()
    // The active modal is composed here, before and apart from the scaffold, and each modal
    // subtype is mapped to its own content with that modal's component.
    ChildSlot(component.modalSlot) { child ->
        when (val modal = child.instance) {
            is SignInChild.Modal.Error -> ErrorContent(component = modal.component)
            is SignInChild.Modal.GuestWarningConfirm -> GuestWarningConfirmContent(component = modal.component)
            is SignInChild.Modal.SignInSuccess -> SignInSuccessContent(component = modal.component)
            is SignInChild.Modal.SignedOut -> SignedOutContent(component = modal.component)
        }
    }
    TcScaffold { paddingValues, action ->
        TcContent(
            component = component,
            content = remember(component, scope, action, paddingValues) {
                {
                    // Each map entry is keyed by an event class, and its lambda receives the event
                    // untyped, so the is check narrows it before any member is used.
                    handlerMap[DefaultModeSignInEvent.Success::class] = { event ->
                        if (event is DefaultModeSignInEvent.Success) {
                            component.onSignInSuccessClicked()
                        }
                    }
                    handlerMap[DefaultModeSignInEvent.Error::class] = { event ->
                        if (event is DefaultModeSignInEvent.Error) {
                            // The exception carried by the Error event is passed on, so the
                            // component gets the failure and not just the fact that one happened.
                            component.onErrorClicked(event.exception)
                        }
                    }

                    // Loading and the three states below all render the same loader, so the
                    // sign-in buttons are not on screen until the machine reaches Idle.
                    rendererMap[DefaultModeSignInState.Loading::class] = { state ->
                        if (state is DefaultModeSignInState.Loading) {
                            MsScreenLoading()
                        }
                    }

                    // A guest sign-in in progress also shows only the loader, which keeps a second
                    // tap off the buttons while it runs.
                    rendererMap[DefaultModeSignInState.Stable.GuestSigningIn::class] =
                        { state ->
                            if (state is DefaultModeSignInState.Stable.GuestSigningIn) {
                                MsScreenLoading()
                            }
                        }

                    // A member sign-in in progress is handled the same way as the guest case.
                    rendererMap[DefaultModeSignInState.Stable.MemberSigningIn::class] =
                        { state ->
                            if (state is DefaultModeSignInState.Stable.MemberSigningIn) {
                                MsScreenLoading()
                            }
                        }

                    // Finished shows the loader as well, so the form does not flash back into view
                    // after sign-in completes.
                    rendererMap[DefaultModeSignInState.Finished::class] =
                        { state ->
                            if (state is DefaultModeSignInState.Finished) {
                                MsScreenLoading()
                            }
                        }

                    // Idle is the only state whose renderer draws the background, the logo and the
                    // buttons.
                    rendererMap[DefaultModeSignInState.Stable.Idle::class] = { state ->
                        if (state is DefaultModeSignInState.Stable.Idle) {
                            // The scroll state is remembered inside the Idle renderer, so the
                            // scroll position survives recompositions while the state stays Idle.
                            val scrollState = rememberScrollState()
                            // Whenever the scroll reaches the top, action.show() is launched from
                            // the scaffold's action, the same call that a bounce triggers below.
                            scrollState.onScrollTop(
                                remember(scope, action) {
                                    {
                                        scope.launch {
                                            action.show()
                                        }
                                    }
                                }
                            )
                            // Children are drawn in order, each one above the last: the colour
                            // background, then the image, then the scrolling content.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                IntroColorBackground()
                                // The image fills the box and is cropped, and its bottom centre
                                // stays anchored, so on other aspect ratios the top or the sides
                                // are cut off first.
                                Image(
                                    painter = painterResource(Res.drawable.bg_login),
                                    contentDescription = "ログイン画像",
                                    modifier = Modifier.fillMaxSize(),
                                    alignment = Alignment.BottomCenter,
                                    contentScale = ContentScale.Crop
                                )
                                MsScrollColumn(
                                    scrollState = scrollState,
                                    onBounce = remember(scope, action) {
                                        {
                                            scope.launch {
                                                action.show()
                                            }
                                        }
                                    }
                                ) {
                                    // Method references pass the component's click handlers
                                    // straight through, so this layout itself has no sign-in
                                    // logic.
                                    SignInDisplay(
                                        paddingValues = paddingValues,
                                        onSignInClicked = component::onSignInClicked,
                                        onSignInGuestClicked = component::onSignInGuestClicked
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * サインインのレイアウトを表示する関数
 *
 * @param paddingValues Scaffoldから受け取るパディング値
 * @param onSignInClicked メンバーログインのボタンクリック時に実行される関数
 * @param onSignInGuestClicked ゲストログインのボタンクリック時に実行される関数
 */
@Composable
fun SignInDisplay(
    paddingValues: PaddingValues,
    onSignInClicked: () -> Unit,
    onSignInGuestClicked: () -> Unit
) {
    // The scaffold's padding is applied first, and the second padding adds to it. For example, a
    // scaffold top inset of 24dp gives 24dp plus 72dp before the logo.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            // ここまで受け取ったPaddingValuesに追加で適用するPadding
            .padding(
                start = MsAppTheme.spaces.space6,
                top = 72.dp,
                end = MsAppTheme.spaces.space6
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.logo_mash),
            contentDescription = "logo",
            modifier = Modifier.fillMaxWidth()
        )
        // The spacers use theme spacing tokens, while the 72dp top offset above is a fixed value.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space4))
        Text(
            text = "アプリをはじめる",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 21.ssp
            )
        )
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space7))
        // The explicit newline sets the line break, so the two-line wrap does not depend on the
        // screen width.
        Text(
            text = "新規ダウンロードクーポンを獲得するには\n新規会員登録が必要です。",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 21.ssp
            )
        )
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        // The member button takes the callback as is, while the guest button below wraps it in a
        // remembered lambda.
        MemberLoginButton(
            onClick = onSignInClicked
        )
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        // This wrapper is remembered with onSignInGuestClicked as its key, so the same instance is
        // passed until the callback itself changes.
        GuestLoginButton(
            onClick = remember(onSignInGuestClicked) {
                { onSignInGuestClicked() }
            }
        )
    }
}

@Composable
private fun MemberLoginButton(onClick: () -> Unit) {
    // The button width is fixed at 320.sdp, a responsive unit from the library, and does not
    // follow the column width.
    MsFilledButton(
        label = "ログインまたは会員登録",
        onClick = onClick,
        labelStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontSize = MsAppTheme.typography.fontSize.small1,
            lineHeight = 14.sp,
            letterSpacing = 0.56.sp,
            textAlign = TextAlign.Center
        ),
        modifier = Modifier.width(320.sdp)
    )
}

@Composable
private fun GuestLoginButton(onClick: () -> Unit) {
    // This text style is built on every recomposition of this function and is not remembered.
    val textLinkStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.gray950,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        fontSize = MsAppTheme.typography.fontSize.small2,
        letterSpacing = 0.56.ssp,
        lineHeight = 18.ssp
    )

    // With link set to null, a tap does nothing but call onClick, which is again wrapped in a
    // lambda remembered with onClick as its key.
    TcTextLink(
        text = "ゲストとしてはじめる",
        link = null,
        textColor = MsAppTheme.colors.primitive.gray950,
        textStyle = textLinkStyle,
        onClick = remember(onClick) { { onClick() } }
    )
}
