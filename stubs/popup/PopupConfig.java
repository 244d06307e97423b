// Stand-in for XPopup (com.lxj.xpopup), not served here: PopupInfo (b5.l_2) under the name most callers
// import; XPopup.Builder.a is one, so it fits every name the callers give it.
package popup;

public class PopupConfig extends PopupSettings {
}
