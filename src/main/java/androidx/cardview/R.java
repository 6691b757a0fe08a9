package androidx.cardview;

public final class R {
    private R() {
    } // Prevent instantiation.

    public static final class attr {
        public static int cardBackgroundColor = 2130968735;
        public static int cardCornerRadius = 2130968736;
        public static int cardElevation = 2130968737;
        public static int cardMaxElevation = 2130968739;
        public static int cardPreventCornerOverlap = 2130968740;
        public static int cardUseCompatPadding = 2130968741;
        public static int cardViewStyle = 2130968742;
        public static int contentPadding = 2130968902;
        public static int contentPaddingBottom = 2130968903;
        public static int contentPaddingLeft = 2130968905;
        public static int contentPaddingRight = 2130968906;
        public static int contentPaddingTop = 2130968908;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2131099692;
        public static int cardview_light_background = 2131099693;
        public static int cardview_shadow_end_color = 2131099694;
        public static int cardview_shadow_start_color = 2131099695;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131165268;
        public static int cardview_default_elevation = 2131165269;
        public static int cardview_default_radius = 2131165270;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2132017168;
        public static int CardView = 2132017439;
        public static int CardView_Dark = 2132017440;
        public static int CardView_Light = 2132017441;

        private style() {
        }
    }

    public static final class styleable {
        /** Attributes that can be used with a CardView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #CardView_android_minHeight androidMinHeight}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_android_minWidth androidMinWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td></td></tr>
         <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td></td></tr>
         </table>
         @see #CardView_android_minHeight
         @see #CardView_android_minWidth
         @see #CardView_cardBackgroundColor
         @see #CardView_cardCornerRadius
         @see #CardView_cardElevation
         @see #CardView_cardMaxElevation
         @see #CardView_cardPreventCornerOverlap
         @see #CardView_cardUseCompatPadding
         @see #CardView_contentPadding
         @see #CardView_contentPaddingBottom
         @see #CardView_contentPaddingLeft
         @see #CardView_contentPaddingRight
         @see #CardView_contentPaddingTop
         */
        public static int[] CardView = new int[] {
                0x0101013f, 0x01010140, 0x7f04009f, 0x7f0400a0,
                0x7f0400a1, 0x7f0400a3, 0x7f0400a4, 0x7f0400a5,
                0x7f040146, 0x7f040147, 0x7f040149, 0x7f04014a,
                0x7f04014c
        };
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
