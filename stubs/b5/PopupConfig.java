// Stand-in for XPopup (com.lxj.xpopup), not served here: PopupInfo (b5.l_2) under the name one caller imports.
package b5;

public class PopupConfig extends l_2 {
}
