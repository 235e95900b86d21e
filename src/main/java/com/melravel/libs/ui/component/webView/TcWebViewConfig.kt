/*
 * Builds JavaScript source strings for a WebView: one hides page elements matching CSS selectors,
 * and one makes image links that would open in a new window open in the same frame. It also holds
 * the bridge name constant. Each builder returns a plain string and keeps no state.
 */
package com.melravel.libs.ui.component.webView

sealed interface TcWebViewConfig {
    object JsBridge : TcWebViewConfig {
        const val MELRAVEL_JS_BRIDGE_NAME = "melravelJsBridge"
    }

    object Script : TcWebViewConfig {
        /**
         * 주어진 CSS 셀렉터 목록에 대해 DOM 요소를 찾아 display: none 스타일을 적용하는 JavaScript 스크립트를 생성합니다.
         * @param selectors 숨길 요소들의 CSS 셀렉터 리스트 (예: ["#main-content", ".banner"])
         * @return JavaScript 스크립트 문자열
         */
        fun createElementRemovalScript(selectors: List<String>): String {
            // Each selector is wrapped in single quotes and joined with ", ", so ["#a", ".b"]
            // becomes '#a', '.b'. An empty list gives an empty array, and the script then hides
            // nothing.
            val jsArray = selectors.joinToString { "'$it'" }
            // removeElement is defined only if the window lacks it. querySelector hides just the
            // first match of each selector, and selectors with no match are skipped.
            return """
                var selectors = [$jsArray];
                if (typeof window.removeElement === 'undefined') {
                    window.removeElement = function() {
                        selectors.forEach(tag => {
                        var element = document.querySelector(tag);
                        if (!element) return;
                        element.style.display = 'none';
                        });
                        return;
                    }
                }
                window.removeElement();
            """.trimIndent()
        }

        fun createImageTargetSelfScript(): String {
            // Extensions are quoted and joined the same way as the selectors.
            val imageExtensions = tcWebViewImageExtensions.joinToString { "'$it'" }

            // The function wrapper keeps its variables out of the page's global scope. Only
            // anchors with target="_blank" at the moment the script runs are checked. The href
            // loses its fragment and query and is lowercased before the suffix test, so
            // "Photo.JPG?x=1#top" is tested as "photo.jpg".
            return """
                (function() {
                    var imageExtensions = [$imageExtensions];
                    document.querySelectorAll('a[target="_blank"]').forEach(function(anchor) {
                        var href = anchor.getAttribute('href');
                        if (!href) return;

                        var normalizedHref = href.split('#')[0].split('?')[0].toLowerCase();
                        var isImageLink = imageExtensions.some(function(extension) {
                            return normalizedHref.endsWith(extension);
                        });

                        if (isImageLink) {
                            anchor.setAttribute('target', '_self');
                        }
                    });
                })();
            """.trimIndent()
        }
    }
}
