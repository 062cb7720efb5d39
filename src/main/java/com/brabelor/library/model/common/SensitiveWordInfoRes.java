package com.brabelor.library.model.common;

import java.util.List;

/**
 * Read-only list of word strings, null unless filled.
 */
public class SensitiveWordInfoRes {
    private List<String> Words;

    public List<String> getWords() {
        return Words;
    }
}
