/*
 * Declares a singleton object that has no members, state or behavior.
 */
package com.braderix.yradmob.controller

object YRAdModController {

}
