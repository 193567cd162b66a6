// Stand-in for the Umeng share SDK's UMWeb: a web link to share. No platform shows a title, thumbnail or
// description here: they are taken and not kept.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
