/*
 * Loads one product by id from FirebaseHelper and shows its details with an add-to-cart button. A
 * LaunchedEffect keyed on productId fetches the product into remembered state and then sets
 * loaded. That gives the body three states: a spinner while loading, a not-found message when the
 * fetch returned null, and the detail view. The detail view takes its display fields from
 * ProductDetailItem, remembered per product. Adding to the cart calls CartManager.addProduct and
 * then shows a toast.
 */
package com.example.kishankrishikendra.ui.detail

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.CartManager
import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreProduct
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedDescription
import com.example.kishankrishikendra.localizedTitle
import com.example.kishankrishikendra.localizedUsage
import com.example.kishankrishikendra.ui.cart.BackTopBar

@Composable
fun ProductDetailScreen(productId: String, onBackClick: () -> Unit) {
    // Null both before the fetch finishes and when no product matched; loaded tells these two
    // cases apart.
    var product by remember { mutableStateOf<FirestoreProduct?>(null) }
    var loaded by remember { mutableStateOf(false) }
    // A new productId restarts the fetch, but product and loaded are not reset, so the previous
    // product stays on screen until the new result arrives.
    LaunchedEffect(productId) {
        product = FirebaseHelper.getProductById(productId)
        // Set after product is assigned, so whenever loaded is true, product already holds the
        // fetch result.
        loaded = true
    }
    // Captured during composition for the toast in the click handler, because the handler cannot
    // read composition locals.
    val context = LocalContext.current
    val green = Color(0xFF00450D)

    Scaffold(
        topBar = { BackTopBar(loc("Product Details / उत्पाद जानकारी"), onBackClick) }
    ) { innerPadding ->
        val current = product
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (current == null) {
                // Loading shows a spinner; an id the store does not hold shows a message.
                if (loaded) Text(loc("Product not found / उत्पाद नहीं मिला"), color = Color(0xFF41493E))
                else CircularProgressIndicator(color = green)
            } else {
                // Keyed on the product, so ProductDetailItem is only rebuilt when a different
                // product object arrives.
                val item = remember(current) { ProductDetailItem(current) }
                Image(
                    painter = painterResource(item.imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(200.dp)
                )
                Text(current.localizedTitle(), color = Color(0xFF1A1C1C), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                // item.price is the display string; the cart is given the raw current.price in the
                // button below.
                Text(item.price, color = green, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text("${item.rating}  (${item.reviewCount})", color = Color(0xFF41493E))
                Text(loc("Brand / ब्रांड") + ": ${item.brand}")
                Text(loc("Weight / वजन") + ": ${item.weight}")
                Text(loc("Form / रूप") + ": ${item.form}")
                Text(loc("Description / विवरण"), color = green, fontWeight = FontWeight.Bold)
                Text(current.localizedDescription())
                Text(loc("How to Use / उपयोग विधि"), color = green, fontWeight = FontWeight.Bold)
                Text(current.localizedUsage())
                // Adds the line using ProductDetailItem's fields but the product's raw price. Each
                // tap calls addProduct again, and CartManager decides how repeated adds combine.
                Button(
                    onClick = {
                        CartManager.addProduct(item.id, item.title, item.hindiTitle, item.weight, current.price, item.imageRes)
                        Toast.makeText(context, loc("Added to cart / कार्ट में जुड़ गया"), Toast.LENGTH_SHORT).show()
                    },
                    enabled = item.isAvailable,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Uses the same isAvailable flag that disables the button, so an unavailable
                    // product shows Out of Stock on a button that cannot be tapped.
                    Text(if (item.isAvailable) loc("Add to Cart / कार्ट में डालें") else loc("Out of Stock / स्टॉक खत्म"))
                }
            }
        }
    }
}
