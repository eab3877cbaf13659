/*
 * Shows a fixed list of question-and-answer pairs in a scrolling list under the shared back-arrow
 * bar. The pairs live in the faqs list, each written in the same "A / B" two-part form that the
 * screen titles pass to loc. Each question and answer is passed through loc when drawn.
 */
package com.example.kishankrishikendra.ui.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.ui.cart.BackTopBar

/**
 * List order is display order. Being internal, the list can be read from anywhere in the module.
 */
internal val faqs = listOf(
    FAQData(
        "How do I place an order? / Order kaise karein?",
        "Add items to the cart, then go through Checkout and Payment. / Saman cart mein jodein, phir Checkout aur Payment karein."
    ),
    FAQData(
        "How is my order delivered? / Delivery kaise hogi?",
        "Choose Home Delivery or Store Pickup at checkout. / Checkout par Ghar Delivery ya Dukan se lena chunein."
    ),
    FAQData(
        "How can I pay? / Bhugtan kaise karein?",
        "Pay by Cash on Delivery, UPI or Card. / Cash on Delivery, UPI ya Card se bhugtan karein."
    ),
    FAQData(
        "How do I change the language? / Bhasha kaise badlein?",
        "Open Profile and choose Language. / Profile mein Bhasha chunein."
    )
)

@Composable
fun HelpScreen(onBackClick: () -> Unit) {
    // The back arrow only calls onBackClick; any navigation is up to the caller.
    Scaffold(
        topBar = { BackTopBar(loc("Help / Madad"), onBackClick) }
    ) { innerPadding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9)),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // LazyColumn composes only the visible items, so the list stays cheap if more entries
            // are added beyond the current four.
            items(faqs) { faq ->
                Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)) {
                    // Question and answer are localized separately, each through its own loc call.
                    Text(loc(faq.question), color = Color(0xFF00450D), fontWeight = FontWeight.Bold)
                    Text(loc(faq.answer), Modifier.padding(top = 4.dp), color = Color(0xFF41493E), fontSize = 14.sp)
                }
            }
        }
    }
}
