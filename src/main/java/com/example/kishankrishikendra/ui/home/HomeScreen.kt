/*
 * Builds the home screen: links to profile, orders and cart, a search bar that only navigates, a
 * three-column category grid, a weather card and up to four featured products. It also provides
 * ProductRow for product lists. Categories and products are fetched from FirebaseHelper in a
 * LaunchedEffect into remembered lists that start empty, so until the fetch returns the grid holds
 * only the All tile and no products show. The top bar, FAB content, search and mic icons, tagline,
 * weather card and preview come from lambdas on ComposableSingletonsHomeScreen. Every click goes
 * to a caller callback, except the FAB, whose handler is empty.
 */
package com.example.kishankrishikendra.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.CartManager
import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreCategory
import com.example.kishankrishikendra.FirestoreProduct
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedTitle
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

/**
 * A category click passes the category's title and a product click passes the product's id; all
 * navigation is done by the caller.
 */
@Composable
fun HomeScreen(
    onCategoryClick: (String) -> Unit,
    onFeatureProductClick: (String) -> Unit,
    onCartClick: () -> Unit,
    onProfileClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMyOrdersClick: () -> Unit
) {
    // Starts empty; it is filled once by the effect below and is not refreshed while the screen
    // stays composed.
    var categories by remember { mutableStateOf(emptyList<FirestoreCategory>()) }
    var featured by remember { mutableStateOf(emptyList<FirestoreProduct>()) }
    // Keyed on Unit, so it runs once each time the screen enters composition. The two fetches run
    // one after the other, so categories are assigned before products are requested.
    LaunchedEffect(Unit) {
        categories = FirebaseHelper.getCategories()
        // Only the first four products, in the order getProducts returns them, are featured; if
        // fewer come back, all of them show.
        featured = FirebaseHelper.getProducts().take(4)
    }
    // The All entry (first) is a category whose title is the label getProducts treats as all;
    // its blank icon name maps to the grid icon.
    val all = "Sabhi / All".loc()
    val green = Color(0xFF00450D)

    Scaffold(
        topBar = ComposableSingletonsHomeScreen.topBarLambda,
        floatingActionButton = ComposableSingletonsHomeScreen.fabLambda
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .padding(bottom = 64.dp), // room to scroll the last item above the FAB
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The cart link adds the count from getItemCount, read on each composition, for
            // example "Cart (3)".
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onProfileClick) { Text(loc("Profile / प्रोफ़ाइल"), color = green) }
                TextButton(onClick = onMyOrdersClick) { Text(loc("My Orders / मेरे ऑर्डर"), color = green) }
                TextButton(onClick = onCartClick) {
                    Text(loc("Cart / कार्ट") + " (${CartManager.getItemCount()})", color = green, fontWeight = FontWeight.Bold)
                }
            }

            // Search bar: tapping anywhere on it opens Search
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(50))
                    .border(1.dp, Color(0xFFC0C9BB), RoundedCornerShape(50))
                    .clickable(onClick = onSearchClick)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ComposableSingletonsHomeScreen.searchIconLambda()
                Spacer(modifier = Modifier.width(12.dp))
                // The tagline takes all the width left between the search and mic icons.
                Box(modifier = Modifier.weight(1f)) { ComposableSingletonsHomeScreen.taglineLambda() }
                ComposableSingletonsHomeScreen.micIconLambda()
            }

            // The grid is the All tile followed by the fetched categories, split by chunked(3).
            // For example, All plus seven categories makes eight tiles in rows of 3, 3 and 2, and
            // the repeat below pads the last row with one spacer.
            Text(loc("Categories / श्रेणियाँ"), color = green, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            (listOf(FirestoreCategory(all, all, "")) + categories).chunked(3).forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    row.forEach { category ->
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onCategoryClick(category.title) }
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon resource is looked up from the category's icon name on
                            // every composition.
                            val icon = FirebaseHelper.getCategoryIconByName(category.iconName)
                            Icon(painterResource(icon), null, Modifier.size(32.dp), tint = green)
                            Text(category.localizedTitle(), color = Color(0xFF1A1C1C), fontSize = 13.sp)
                        }
                    }
                    // Keeps a short last row aligned to the grid
                    repeat(3 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
                }
            }

            // Fixed at 140dp tall; its content is the stored weather lambda, laid out in the
            // card's column scope.
            Card(
                modifier = Modifier.fillMaxWidth().height(140.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF286B33)),
                content = ComposableSingletonsHomeScreen.weatherCardLambda
            )

            Text(loc("Featured Products / खास उत्पाद"), color = green, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Passes the pack size as the subtitle; ProductRow takes the subtitle as a parameter
            // so each list can choose what to show.
            featured.forEach { product ->
                ProductRow(product, product.packSize) { onFeatureProductClick(product.id) }
            }
        }
    }
}

/** A product's image, title, [subtitle] and price in one white row, as Home and Search list them. */
@Composable
fun ProductRow(product: FirestoreProduct, subtitle: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable is resolved from the product's image name through FirebaseHelper on every
        // composition.
        Image(painterResource(FirebaseHelper.getImageDrawableByName(product.imageName)), null, Modifier.size(56.dp))
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(product.localizedTitle(), color = Color(0xFF1A1C1C), fontWeight = FontWeight.Bold)
            Text(subtitle, color = Color(0xFF41493E), fontSize = 12.sp)
        }
        // The price is truncated to whole rupees and grouped, the same way as the cart total:
        // 1250.75 shows as ₹1,250.
        Text("\u20b9" + "%,d".format(product.price.toLong()), color = Color(0xFF00450D), fontWeight = FontWeight.Bold)
    }
}

/**
 * Brand bar with the logo icon and app name; it has the same 64dp height and status bar padding as
 * BackTopBar but no back arrow.
 */
@Composable
fun HomeTopBar() {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().padding(horizontal = 16.dp).height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.ic_agriculture), null, Modifier.size(32.dp), tint = Color(0xFF00450D))
        Spacer(modifier = Modifier.width(8.dp))
        Text("Kishan Krishi Kendra", color = Color(0xFF00450D), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun HomeFAB() {
    // The assistant has no destination in Navigation.kt, so the button only shows its icon.
    FloatingActionButton(
        onClick = {},
        containerColor = Color(0xFF00450D),
        contentColor = Color.White,
        content = ComposableSingletonsHomeScreen.aiAssistantIconLambda
    )
}

/**
 * Renders the stored preview lambda inside KishanKrishiKendraTheme.
 */
@Preview(showBackground = true)
@Composable
fun HomeScreenPreview() {
    KishanKrishiKendraTheme(content = ComposableSingletonsHomeScreen.previewLambda)
}
