/*
 * Wraps the text content of one page, returned as a single string.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class PageContentDataModel {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
