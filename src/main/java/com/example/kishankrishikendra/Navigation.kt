/*
 * Drives the app's screen flow from one back stack that starts at Splash. Each entry maps a route
 * key to a screen and turns that screen's callbacks into a push, a pop, or a clear followed by a
 * push. Keyed routes such as Otp, ProductList, ProductDetail and OrderTracking carry their
 * arguments inside the key, which the entry reads back. A clear-then-add leaves the new screen as
 * the only entry, so back has no earlier screen to return to. LanguageManager and UserManager are
 * checked or updated just before those routing choices.
 */
package com.example.kishankrishikendra

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay

import com.example.kishankrishikendra.ui.cart.ShoppingCartScreen
import com.example.kishankrishikendra.ui.checkout.CheckoutScreen
import com.example.kishankrishikendra.ui.confirmation.OrderConfirmationScreen
import com.example.kishankrishikendra.ui.detail.ProductDetailScreen
import com.example.kishankrishikendra.ui.help.HelpScreen
import com.example.kishankrishikendra.ui.home.HomeScreen
import com.example.kishankrishikendra.ui.language.LanguageSelectionScreen
import com.example.kishankrishikendra.ui.list.ProductListScreen
import com.example.kishankrishikendra.ui.login.LoginScreen
import com.example.kishankrishikendra.ui.orders.MyOrdersScreen
import com.example.kishankrishikendra.ui.otp.OtpScreen
import com.example.kishankrishikendra.ui.payment.PaymentScreen
import com.example.kishankrishikendra.ui.profile.ProfileScreen
import com.example.kishankrishikendra.ui.register.RegisterOnboardingScreen
import com.example.kishankrishikendra.ui.search.SearchScreen
import com.example.kishankrishikendra.ui.splash.SplashScreen
import com.example.kishankrishikendra.ui.tracking.OrderTrackingScreen

@Composable
fun MainNavigation() {
    // The stack is remembered, so pushed entries persist across recompositions. Splash is the only
    // initial entry.
    val backStack = rememberNavBackStack(Splash)
    NavDisplay(
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        entryProvider = entryProvider {
            entry<Splash> {
                // Splash is cleared before the next screen is added, so back from Login or
                // LanguageSelection never shows the splash again.
                SplashScreen(
                    onTransitionToMain = {
                        backStack.clear()
                        if (LanguageManager.isLanguageSelected()) {
                            backStack.add(Login)
                        } else {
                            backStack.add(LanguageSelection)
                        }
                    }
                )
            }
            entry<LanguageSelection> {
                // The context is captured here in composable scope because the callback runs
                // later, outside composition, where LocalContext cannot be read.
                val context = LocalContext.current
                // The language is saved first, then the stack is reset to Login alone. This also
                // applies when the screen was opened from Profile, so back will not return to the
                // signed-in screens.
                LanguageSelectionScreen(
                    onLanguageSelected = { lang ->
                        LanguageManager.setLanguage(context, lang)
                        backStack.clear()
                        backStack.add(Login)
                    }
                )
            }
            entry<Login> {
                // onOtpSent pushes Otp on top of Login, so back from the code screen returns to
                // phone entry.
                LoginScreen(
                    onOtpSent = { phone, verificationId ->
                        backStack.add(Otp(phone, verificationId))
                    },
                    onVerifyCompleted = { phone, isExisting ->
                        // Instant verification skips the OTP screen and routes as it does below.
                        UserManager.setPhone(phone)
                        if (isExisting) backStack.clear()
                        backStack.add(if (isExisting) Main else RegisterOnboarding)
                    }
                )
            }
            entry<Otp> { key ->
                OtpScreen(
                    phoneNumber = key.phoneNumber,
                    verificationId = key.verificationId,
                    onVerifyCompleted = { isExisting ->
                        UserManager.setPhone(key.phoneNumber)
                        if (isExisting) {
                            // Existing users land on Main as the sole entry, which discards Login
                            // and Otp.
                            backStack.clear()
                            backStack.add(Main)
                        } else {
                            // New users push onboarding on top of Otp, so back returns to code
                            // entry until registration finishes.
                            backStack.add(RegisterOnboarding)
                        }
                    }
                )
            }
            entry<RegisterOnboarding> {
                // Continuing from onboarding replaces the whole sign-in chain with Main.
                RegisterOnboardingScreen(
                    onContinueClick = { name, address ->
                        backStack.clear()
                        backStack.add(Main)
                    }
                )
            }
            // Main is the hub. Every callback pushes, so back from any of these screens returns
            // here.
            entry<Main> {
                HomeScreen(
                    onCategoryClick = { category -> backStack.add(ProductList(category)) },
                    onFeatureProductClick = { productId -> backStack.add(ProductDetail(productId)) },
                    onCartClick = { backStack.add(Cart) },
                    onProfileClick = { backStack.add(Profile) },
                    onSearchClick = { backStack.add(Search) },
                    onMyOrdersClick = { backStack.add(MyOrders) }
                )
            }
            // The category name travels in the key. For example, ProductList("Seeds") shows that
            // category until it is popped.
            entry<ProductList> { key ->
                ProductListScreen(
                    categoryName = key.categoryName,
                    onBackClick = { backStack.removeLastOrNull() },
                    onProductClick = { productId -> backStack.add(ProductDetail(productId)) }
                )
            }
            // ProductDetail is pushed from Main, ProductList and Search. Each visit adds a new
            // entry, so opening the same product twice needs two pops.
            entry<ProductDetail> { key ->
                ProductDetailScreen(
                    productId = key.productId,
                    onBackClick = { backStack.removeLastOrNull() }
                )
            }
            entry<Cart> {
                // The purchase path builds up as Cart, then Checkout, then Payment, then
                // OrderConfirmation, each pushed on the previous one.
                ShoppingCartScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onCheckoutClick = { backStack.add(Checkout) }
                )
            }
            entry<Checkout> {
                CheckoutScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onCheckoutContinue = { backStack.add(Payment) }
                )
            }
            entry<Payment> {
                PaymentScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onPaymentComplete = { backStack.add(OrderConfirmation) }
                )
            }
            entry<OrderConfirmation> {
                // Continue shopping clears the whole purchase chain back to a single Main. View
                // orders instead pushes MyOrders above the confirmation, leaving the chain below
                // it.
                OrderConfirmationScreen(
                    onContinueShopping = {
                        backStack.clear()
                        backStack.add(Main)
                    },
                    onViewOrders = { backStack.add(MyOrders) }
                )
            }
            entry<MyOrders> {
                // The order id selected here becomes the OrderTracking key that the tracking
                // screen reads.
                MyOrdersScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onOrderClick = { orderId -> backStack.add(OrderTracking(orderId)) }
                )
            }
            entry<OrderTracking> { key ->
                OrderTrackingScreen(
                    orderId = key.orderId,
                    onBackClick = { backStack.removeLastOrNull() }
                )
            }
            entry<Search> {
                SearchScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onProductClick = { id -> backStack.add(ProductDetail(id)) }
                )
            }
            entry<Profile> {
                // The address book opens the Checkout route. Language and logout both clear the
                // stack, so none of the signed-in screens stay reachable by back.
                ProfileScreen(
                    onBackClick = { backStack.removeLastOrNull() },
                    onMyOrdersClick = { backStack.add(MyOrders) },
                    onAddressBookClick = { backStack.add(Checkout) },
                    onLanguageClick = {
                        backStack.clear()
                        backStack.add(LanguageSelection)
                    },
                    onHelpClick = { backStack.add(Help) },
                    onLogoutClick = {
                        backStack.clear()
                        backStack.add(Login)
                    }
                )
            }
            entry<Help> {
                // Help only ever pops back to whatever opened it, which is Profile in this graph.
                HelpScreen(
                    onBackClick = { backStack.removeLastOrNull() }
                )
            }
        }
    )
}
