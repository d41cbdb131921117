// Stand-in with no modules.
package com.remobile.toast;

public class RCTToastPackage extends com.facebook.react.shell.MainReactPackage {
}
