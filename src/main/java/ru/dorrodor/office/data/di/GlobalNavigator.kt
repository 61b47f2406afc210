/*
 * Holds at most one GlobalAction handler; registering replaces it, and logout does nothing while
 * none is registered.
 */
package ru.dorrodor.office.data.di

import ru.dorrodor.office.domain.GlobalAction

object GlobalNavigator {
    private var handler: GlobalAction? = null

    fun registerHandler(handler: GlobalAction){
        this.handler = handler
    }

    fun unregisterHandler(){
        this.handler = null
    }

    fun logout(){
        handler?.logout()
    }
}
