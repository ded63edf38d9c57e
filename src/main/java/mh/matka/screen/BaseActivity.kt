/*
 * Fixes the locale when the context is attached, before onCreate, so every resource lookup in a
 * subclass resolves in the stored language. It also exposes the app's own package info.
 */
package mh.matka.screen

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

// The base of every screen: applies the language stored under "language".
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences("dhanlaxme", Context.MODE_PRIVATE).getString("language", null)
        // With no stored value, the system locale stays in effect.
        if (language == null) {
            super.attachBaseContext(newBase)
            return
        }
        // Copies the current configuration so that only the locale changes and the base context's
        // configuration is left as it is.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    fun getAppVersionInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
}
