/*
 * Plain holder for one launchable app's label and package name.
 */
package app.store.model;

public class AppItem {
    public String label;
    public String packageName;

    public AppItem() {
        this.label = "";
        this.packageName = "";
    }
}
