/*
 * Searches products as the user types and lists the matches as ProductRow cards. The query is
 * local state edited by the text field in the custom top bar, and a LaunchedEffect keyed on it
 * fetches results from FirebaseHelper.searchProducts. Tapping a result passes its id to
 * onProductClick.
 */
package com.example.kishankrishikendra.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreProduct
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.ui.home.ProductRow

@Composable
fun SearchScreen(onBackClick: () -> Unit, onProductClick: (String) -> Unit) {
    var query by remember { mutableStateOf("") }
    // Starts empty, so the no-results message shows until the first search returns.
    var results by remember { mutableStateOf(emptyList<FirestoreProduct>()) }
    // Each change of the query restarts the search; a blank query lists every product.
    LaunchedEffect(query) { results = FirebaseHelper.searchProducts(query) }
    val green = Color(0xFF00450D)

    // A custom top bar, so statusBarsPadding keeps it clear of the status bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back control is a text arrow button that only calls onBackClick.
                TextButton(onClick = onBackClick) { Text("\u2190", color = green, fontSize = 22.sp) }
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(loc("Search products / उत्पाद खोजें")) },
                    leadingIcon = { Icon(painterResource(R.drawable.ic_search), null, Modifier.size(22.dp)) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }
        }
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
            // The same message shows whether nothing matched or the search has not returned yet.
            if (results.isEmpty()) Text(loc("No products found / कोई उत्पाद नहीं मिला"), color = Color(0xFF41493E))
            // Each row's subtitle is the brand and the pack size joined by a separator.
            results.forEach { product ->
                ProductRow(product, product.brand + " \u00b7 " + product.packSize) { onProductClick(product.id) }
            }
        }
    }
}
