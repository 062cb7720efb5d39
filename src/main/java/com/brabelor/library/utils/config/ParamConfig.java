package com.brabelor.library.utils.config;

/**
 * Fixed limits of the library's screens.
 */
public class ParamConfig {

    /**
     * How many photos one album pick may return, per use.
     */
    public enum PhotoSizeEnum {
        HonourCerti(9);

        private final int size;

        PhotoSizeEnum(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }
}
