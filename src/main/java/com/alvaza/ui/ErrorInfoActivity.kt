/*
 * Shows a text passed in by a caller on a simple screen with a button that closes it; start builds
 * the intent from the ModuleRegistry context.
 */
package com.alvaza.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cm.lib.ModuleRegistry
import com.alvaza.bridge.R

class ErrorInfoActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun start(info: String) {
            ModuleRegistry.getContext().apply {
                val intent = Intent(this, ErrorInfoActivity::class.java)
                intent.putExtra("info", info)
                // Starting an activity from a context that is not an Activity, such as an
                // application context, needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_info)
        // If the extra is missing, info is null and the TextView shows no text.
        val info = intent.getStringExtra("info")
        findViewById<TextView>(R.id.tv_info).text = info
        findViewById<Button>(R.id.bt_finish).setOnClickListener {
            finish()
        }
    }

}
