package cm.logic.postload;

import cm.lib.core.contract.Component;

import java.util.Map;

public interface PostLoader extends Component {

    void postLoad(Map<String, String> params);
}
