/*
 * Copies the context's current configuration, changes only its locale and wraps the context
 * created from that copy, so the base context's own configuration stays unchanged.
 */
package com.frank.dog.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources use the given language.
 */
class MyContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return MyContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
