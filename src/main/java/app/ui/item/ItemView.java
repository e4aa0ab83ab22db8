/*
 * Contract for a view showing an item of type T, with binding, visibility and selection.
 */
package app.ui.item;

public interface ItemView<T> {
    void onBind();

    void onUnbind();

    boolean isLoading();

    void show();

    void hide();

    T getItem();

    void setSelected(boolean selected);

    boolean isEnabled();
}
