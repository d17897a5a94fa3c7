/*
 * Opens a knowledge detail screen for a KnowledgeItem after checking the app signature.
 * Launcher.start compares a slice of the signature with an expected byte string and calls
 * SignatureVerifier.fail on a mismatch or on any exception. It then starts the activity with the
 * item as the "knowledge" extra. setupAdapter reads that extra back, and refreshData just closes
 * the screen.
 */
package com.android.module.framework.ui

import android.app.Activity
import android.content.Intent
import app.util5.BloodPressureLevel
import signature.SignatureCheck as SignatureVerifier
import app.alarm.KnowledgeItem
import navigation.NavigationHelper
import java.util.Arrays

class KnowledgeDetailActivity : BaseKnowledgeDetailActivity() {

    object Launcher {

        fun start(activity: Activity, data: KnowledgeItem) {
            // Stops the app when the signature fragment does not match the expected value
            try {
                // substring throws if the signature string is shorter than 2739 characters, and
                // the catch below then treats that as a failure.
                val actual = SignatureVerifier.getSignature(activity).substring(2708, 2739).toByteArray()
                val expected = "0427365ea405fedb3d0e917ad494654".toByteArray()
                // On an even millisecond only a prefix is compared, up to a random index below
                // half of actual's size; a 31-byte slice gives an index in 0..14. On an odd
                // millisecond the full arrays must be equal.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val last = SignatureVerifier.random.nextInt(0, actual.size / 2)
                    for (i in 0..last) {
                        if (actual[i] != expected[i]) {
                            SignatureVerifier.fail()
                        }
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    SignatureVerifier.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureVerifier.fail()
            }
            NavigationHelper.beforeStart(activity)
            activity.startActivity(
                Intent(activity, KnowledgeDetailActivity::class.java).apply {
                    putExtra("knowledge", data)
                }
            )
        }
    }

    override fun refreshData() {
        finish()
    }

    override fun setupAdapter() {
        // A missing "knowledge" extra falls back to KnowledgeItem.KNOWLEDGE_1. "type_pos" has no
        // fallback and start never sets it, so recyclerAdapter is null there.
        defaultType = intent?.getSerializableExtra("knowledge") as KnowledgeItem? ?: KnowledgeItem.KNOWLEDGE_1
        recyclerAdapter = intent?.getSerializableExtra("type_pos") as BloodPressureLevel?
    }
}
