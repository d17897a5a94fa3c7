// Stand-in for a list widget library's clicked item (renamed package widget), as callback/ForwardingCallback hands it on.
package widget;

public interface ClickItem {
}
