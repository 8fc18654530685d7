package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.message.chat.FriendApplyMessage;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 好友申请
 */
public class FriendApplyManager {

    /**
     * Created eagerly, so the EventBus registration in the constructor happens once, when the
     * class loads.
     */
    private static FriendApplyManager manager = new FriendApplyManager();

    private int page=1;
    private List<FriendApplyBean> applyList=new ArrayList<>();
    private MutableLiveData<String> applyNum;

    public static FriendApplyManager getInstance() {
        return manager;
    }

    private FriendApplyManager() {
        EventBusUtils.register(this);
        applyNum = new MutableLiveData<>();
    }

    /**
     * Runs on the main thread, so applyList changes made from events happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriendApplyBen(FriendApplyMessage addFriendApplyBen) {
        //收到好友申请
        FriendApplyBean friendApplyBean=new FriendApplyBean();
        friendApplyBean.setCreateTime(addFriendApplyBen.getTime());
        friendApplyBean.setFriendUserId(addFriendApplyBen.getFromUserId());
        friendApplyBean.birthday=addFriendApplyBen.getInfo().getBirthday();
        friendApplyBean.setHeadPicUrl(addFriendApplyBen.getInfo().getHeadPic());
        friendApplyBean.birthday=addFriendApplyBen.getInfo().getBirthday();
        friendApplyBean.setSex(addFriendApplyBen.getInfo().sex);
        friendApplyBean.setNickName(addFriendApplyBen.getInfo().getNickName());
        //头部挂件
        FriendApplyMessage.InfoBean bean = addFriendApplyBen.getInfo();
        if(bean!=null){
            DressUpBean dressUpBean=new DressUpBean();
            dressUpBean.setHeadPendantId(bean.getHeadPendantId());
            dressUpBean.setBadgeId(bean.getHeadPendantId());
            dressUpBean.setDynamicHeadId(bean.getDynamicHeadId());
            dressUpBean.setColourNickId(bean.getColourNickId());
            dressUpBean.headPicImage= bean.getHeadPic();
            friendApplyBean.setDressBean(dressUpBean);
            friendApplyBean.setLevelInfoBean(GsonUtil.getBean(bean.getLevelInfoBean(),LevelInfoBean.class));
        }
        // An entry already matched by contains() is not added again; new applications go to the
        // head.
        if(!applyList.contains(friendApplyBean)){
            applyList.add(0,friendApplyBean);
        }
        applyNum.postValue(getApplyListNum());
    }

    /**
     * 移除申请
     */
    public void deleteApply(String userId) {
        for(FriendApplyBean bean:applyList){
            // userId must not be null. It is compared as text with the numeric id, so "123"
            // matches id 123.
            if(userId.equals(""+bean.getFriendUserId())){
                applyList.remove(bean);
                applyNum.postValue((getApplyListNum()));
                // The break is required: removing inside a for-each and then continuing would
                // throw ConcurrentModificationException. Only the first match is removed.
                break;
            }
        }
    }

    public List<FriendApplyBean> getApplyList(){
        if(applyList!=null){
            // Returns a copy, so callers cannot change the internal list.
            return new ArrayList<>(applyList);
        }else{
            return new ArrayList<>();
        }

    }

    /**
     * 获取申请数量,超过99时显示99+
     */
    public String getApplyListNum(){
        // For example, 0 gives "", 5 gives "5" and 100 gives "99+".
        int num = applyList.size();
        if(num>0){
            if(num>99){
                return "99+";
            }else{
                return ""+num;
            }
        }else{
            return "";
        }
    }

    public MutableLiveData<String> getApplyNum() {
        return applyNum;
    }

    /**
     * 获取未处理申请数量消息
     */
    public Integer getUnreadApplyNum() {
        return applyList.size();
    }

    /**
     * 获取申请列表
     * <p>
     * 1 获取数据
     * 2 满页时继续加载下一页
     * 3 更新显示更新条目
     */
    public void loadFriendApplyList(){
        applyList.clear();
        FriendRequest.getFriendApplyList(page, new RequestCallback<BaseListBean<FriendApplyBean>>() {
            @Override
            public void onSuccess(BaseListBean<FriendApplyBean> data) {
                if(data!=null){
                    if(data.getList()!=null){
                        List<FriendApplyBean> list = data.getList();
                        for(FriendApplyBean friendApplyBean:list){
                            if(!applyList.contains(friendApplyBean)){
                                applyList.add(friendApplyBean);
                            }

                        }
                        // A full page of 20 means more may follow, so the page advances and the
                        // next one is requested. page goes back to 1 only in onDestroy.
                        if(list.size()==20){
                            page++;
                            loadFriendApplyList();
                        }
                    }
                }
                applyNum.postValue((getApplyListNum()));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void onDestroy() {
        // Resets paging and empties the list, so the count text becomes "".
        page=1;
        applyList.clear();
        applyNum.postValue((getApplyListNum()));
    }

}
