// Stand-in for XPopup (com.lxj.xpopup), not served here: PopupInfo (b5.l_2) under the name one caller imports.
package popup;

public class PopupSettings extends b5.PopupConfig {
}
