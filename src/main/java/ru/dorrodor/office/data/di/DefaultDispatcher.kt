/*
 * Dagger qualifier; BINARY retention keeps it in class files for processing.
 */
package ru.dorrodor.office.data.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DefaultDispatcher
