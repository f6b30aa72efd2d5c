// Stand-in for the OAID library's IGetter: the callback that receives the OAID or the error.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
