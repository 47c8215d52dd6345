package com.seldalia.afkmonsterbattle.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 2131820546;
        public static final int network_security_config = 2131820547;

        private xml() {
        }
    }
}
