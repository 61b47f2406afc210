package ru.dorrodor.utils;

public final class R {
    private R() {

    }
}
