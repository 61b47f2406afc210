/*
 * Dagger qualifier, kept in bytecode by BINARY retention, not reflection.
 */
package ru.dorrodor.office.data.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
