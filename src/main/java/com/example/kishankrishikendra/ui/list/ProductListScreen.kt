/*
 * Shows the products of one category as a scrollable list of cards, each with an image, a title, a
 * pack size, a price and an add-to-cart button. The list is fetched through FirebaseHelper in a
 * LaunchedEffect keyed on categoryName, so it starts empty and fills in when the fetch returns.
 * Tapping a card passes the product id to onProductClick. Tapping the add button calls
 * CartManager.addProduct and sets that product's entry in addedStates, which switches the button
 * label until resetAddedState clears the entry. An unavailable product gets a disabled button
 * instead.
 */
package com.example.kishankrishikendra.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.example.kishankrishikendra.FirestoreProduct
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedTitle
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.cart.BackTopBar

@Composable
fun ProductListScreen(
    categoryName: String,
    onBackClick: () -> Unit,
    onProductClick: (String) -> Unit
) {
    // Starts empty, so the column draws no cards until getProducts returns.
    var products by remember { mutableStateOf(emptyList<FirestoreProduct>()) }
    // Product id to "just added" flag; resetAddedState clears a flag two seconds after it is set.
    val addedStates = remember { mutableStateMapOf<String, Boolean>() }
    // Keyed on categoryName, so switching to another category cancels the running fetch and loads
    // again.
    LaunchedEffect(categoryName) { products = FirebaseHelper.getProducts(categoryName) }
    val green = Color(0xFF00450D)

    Scaffold(
        topBar = { BackTopBar(categoryName, onBackClick) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            products.forEach { product ->
                val isAdded = addedStates[product.id] == true
                // Keyed on isAdded, so the effect restarts each time the flag flips: once when a
                // tap sets it and once when it is cleared.
                LaunchedEffect(isAdded) { resetAddedState(isAdded, addedStates, product) }
                // clickable sits before padding, so the whole padded card is the tap target; the
                // add button inside handles its own clicks.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .clickable { onProductClick(product.id) }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The drawable id is looked up from imageName each time the row composes.
                    Image(
                        painter = painterResource(FirebaseHelper.getImageDrawableByName(product.imageName)),
                        contentDescription = null,
                        modifier = Modifier.size(72.dp)
                    )
                    Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                        Text(product.localizedTitle(), color = Color(0xFF1A1C1C), fontWeight = FontWeight.Bold)
                        Text(product.packSize, color = Color(0xFF41493E), fontSize = 12.sp)
                        // toLong drops any fraction and "%,d" groups thousands, so a price of
                        // 1499.9 shows as 1,499.
                        Text("\u20b9" + "%,d".format(product.price.toLong()), color = green, fontWeight = FontWeight.Bold)
                        if (product.isAvailable) {
                            // Adds the product to the cart with its resolved drawable id, then
                            // marks it as added so this row recomposes with the confirmation
                            // label.
                            Button(onClick = {
                                CartManager.addProduct(
                                    product.id, product.title, product.hindiTitle, product.packSize, product.price,
                                    FirebaseHelper.getImageDrawableByName(product.imageName)
                                )
                                addedStates[product.id] = true
                            }) {
                                Text(if (isAdded) loc("Added \u2713 / जुड़ गया \u2713") else loc("Add to Cart / कार्ट में डालें"))
                            }
                        } else {
                            Button(onClick = {}, enabled = false, content = outOfStockButtonContent)
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProductListScreenPreview() {
    KishanKrishiKendraTheme(content = productListScreenContent)
}
