/*
 * Declares a single string constant visible only inside this module.
 */
package com.braderix.yradmob.constant

internal const val YR_AD_MOD_MODULE = "yradmod"
