/*
 * Empty final class with no members, state or behaviour of its own.
 */
package ru.dorrodor.office.data;

public final class App_ComponentTreeDeps {
}
