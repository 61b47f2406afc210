/*
 * Qualifier annotation that tells apart bindings sharing one type.
 */
package ru.dorrodor.office.data.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
