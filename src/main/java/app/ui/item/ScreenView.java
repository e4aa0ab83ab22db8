/*
 * Item view extended with screen actions: refresh, retry, title, empty check and dismissal.
 */
package app.ui.item;

public interface ScreenView<T> extends ItemView<T> {
    void refresh();

    void retry();

    String getTitle();

    boolean isEmpty();

    void dismiss();
}
