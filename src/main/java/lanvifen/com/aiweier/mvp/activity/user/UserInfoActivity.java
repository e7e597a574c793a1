/*
 * Shows the user profile stored by SingSettingDBUtil as a pull-to-refresh list with an avatar
 * header, and lets some rows be edited. On start it reads the cached UserData, sends a profile
 * request and an options request through the binder, and builds the list at once if a cache
 * exists. Replies come back to onServiceSuccess by request code: 291 carries the profile, which is
 * saved and used to build or refresh the rows, and 292 carries the option lists the pick dialogs
 * need. An edit dialog sends the value through binder.modify, writes it into userData and rebuilds
 * the rows from initData.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigInput;
import com.circledialog.callback.ConfigItems;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.InputParams;
import com.circledialog.params.ItemsParams;
import com.circledialog.view.listener.OnInputClickListener;
import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.AreaObj;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.lanvifen.mybaselibrary.view.dialog.CityChooseDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SetListAdapter;
import lanvifen.com.aiweier.entity.MsgDetailChooseEntity;
import lanvifen.com.aiweier.entity.SetMenuEntity;
import lanvifen.com.aiweier.entity.UserData;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {


    /**
     * Wraps setListAdapter with one header view. It stays null until initList runs, and case 291
     * uses that to choose between building the list and refreshing it.
     */
    HeaderAndFooterWrapper adapter;
    ImageView iv_header;
    LinearLayout lin_root;
    /**
     * Option lists parsed from a 292 reply. Until that reply arrives this is null and taps on list
     * rows 6 to 9 do nothing.
     */
    MsgDetailChooseEntity msgDetailChooseEntity;
    /**
     * Row labels. initData uses entries 0-5 and 8-16, so from row 6 on the list index and the
     * title index differ: row 6 shows title[8].
     */
    String title[] = {"姓名","性别","联系电话","所属城市","所属门店","员工号","双基树教育级别","精致清洁级别","婚姻状态","电脑水平","英语水平","驾驶水平","生日","微信号","邮箱","所在地区","详细地址"};
    String content[] = {"张三","男","13800000000","上海","示例门店","888","3","3","已婚","A级","英语四级","C1","1995-06-66","daffawefwe]","gwefsdfsd","上海市徐汇区","上海市徐汇区示例路1号"};
    /**
     * Working copy of the profile. The edit dialogs change it in place, and each 291 reply
     * replaces it.
     */
    UserData userData;
    /**
     * The row list handed to SetListAdapter. It is kept so that later refreshes can pass the
     * current list to getDataBack along with newly built rows.
     */
    List<SetMenuEntity> setMenuEntities;
    SetListAdapter setListAdapter;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("我的资料"));
        // Cached profile from the local database. It may be null, in which case the list is only
        // built once a 291 reply arrives.
        userData = SingSettingDBUtil.getUserData();
        // The flag is true only when a cached profile exists. refreshData passes the opposite
        // value.
        addRequest(binder.data(userData != null, this));
        if (userData != null) {
            setMenuEntities = initData();
            initList(setMenuEntities);
        }
        // Fetches the option lists for marital status, computer, English and driving levels. They
        // arrive as request code 292.
        addRequest(binder.get_marriage(this));
    }

    /**
     * Needs userData to be non-null because it loads the avatar from userData.getPath(). It keeps
     * iv_header so a later 291 reply can reload the image into the same view.
     */
    private View initHeader() {
        View view = getLayoutInflater().inflate(R.layout.layout_user_info_header, null);
        iv_header = view.findViewById(R.id.iv_header);
        lin_root = view.findViewById(R.id.lin_root);
        GlideUtils.loadImage(userData.getPath(), iv_header);

        return view;
    }

    /**
     * Asks for camera and storage permissions. On success it shows the camera-or-gallery dialog,
     * and each of the two callbacks receives its own kind of result.
     */
    void getPhoto(final FragmentActivity fragmentActivity, final Action<String> cameraLinsener, final Action<ArrayList<AlbumFile>> photoLinsener) {
        AndPermission.with(fragmentActivity).requestCode(100).permission(Permission.CAMERA, Permission.STORAGE).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                // Shows the library's own rationale dialog when the system asks for the permission
                // to be explained again.
                AndPermission.rationaleDialog(fragmentActivity, rationale).show();
            }
        }).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                showPhotoDialog(fragmentActivity, cameraLinsener, photoLinsener);
            }

            // When permission is denied, no dialog appears and neither callback is ever called.
            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        }).start();

    }

    /**
     * Opens the camera for a single image. The listener receives the photo's path as a String.
     */
    void camera(final FragmentActivity fragmentActivity, Action<String> listener) {
        Album.camera(fragmentActivity)
                .image()
                .requestCode(291)
                .onResult(listener)
                .start();
    }

    /**
     * Opens a three-column gallery that allows one pick and also has a camera tile. The listener
     * receives the chosen files as a list.
     */
    void photo(final FragmentActivity fragmentActivity, Action<ArrayList<AlbumFile>> listener) {
        Album.image(fragmentActivity)
                .singleChoice()
                .requestCode(291)
                .camera(true)
                .columnCount(3)
                .onResult(listener)
                .start();
    }

    void showPhotoDialog(final FragmentActivity fragmentActivity, final Action<String> cameraLinsener, final Action<ArrayList<AlbumFile>> photoLinsener) {
        String items[] = new
                String[]{"拍照", "图库",};
        new CircleDialog.Builder(fragmentActivity)
                .setWidth(0.9f)
                .setItems(items, new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        // Item 0 is 拍照 (take photo) and goes to the camera. Any other position,
                        // meaning 图库 (gallery), opens the picker.
                        if (position == 0) {
                            camera(fragmentActivity, cameraLinsener);
                        } else {
                            photo(fragmentActivity, photoLinsener);
                        }
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = getResources().getColor(R.color.color_f48186);
                        params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = getResources().getColor(R.color.white);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.color_primary);
                        params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = getResources().getColor(R.color.white);
                    }
                })
                .show();
    }

    /**
     * Puts the image File into the map under the key "icon" and passes the map to
     * binder.modifyImg. A null path would make the File constructor throw.
     */
    private void changeHeader(String path) {
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("icon", new File(path));
        addRequest(binder.modifyImg(fileMap, this));
    }


    private void initList(List<SetMenuEntity> entities) {
        setListAdapter = new SetListAdapter(this, entities);
        setListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The header takes up adapter position 0, so the header count is subtracted to get
                // the index into initData's rows. For example, a tap at position 7 gives index 6,
                // the marital-status row.
                int index = position - adapter.getHeadersCount();
                // Rows 6 to 9 (marital status, computer, English, driving) open a pick list only
                // once the option lists have loaded.
                if ((index == 9 || index == 8 || index == 7 || index == 6) && msgDetailChooseEntity != null) {
                    showListChoose(index);
                }
                // Index 10 is the birthday row, 13 is the region row and 14 is the
                // detailed-address row. All other rows are read-only.
                if (index == 10) {
                    chooseBirthday();
                }
                if (index == 13) {
                    chooseCity();
                }
                if (index == 14) {
                    editDetailAddress();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter = new HeaderAndFooterWrapper<>(setListAdapter);
        adapter.addHeaderView(initHeader());
        // Load-more is turned off because the whole profile fits in one list; only pull-to-refresh
        // stays active.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(adapter, new LinearLayoutManager(this));

    }


    /**
     * Builds 15 rows from userData, so userData must not be null. Rows shown in color_666666 can
     * be edited, and all of them except the address row also show a right arrow. Read-only rows
     * use color_999999.
     */
    private List<SetMenuEntity> initData() {
        List<SetMenuEntity> setMenuEntities = new ArrayList<>();
        setMenuEntities.add(new SetMenuEntity().setTitle(title[0]).setHavaContent(true).setContent(userData.getNickname()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[1]).setHavaContent(true).setContent(UiHeplUtils.sex(userData.getSex())).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[2]).setHavaContent(true).setContent(userData.getMobile()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[3]).setHavaContent(true).setContent(userData.getCitycename()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[4]).setHavaContent(true).setContent(userData.getStorename()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[5]).setHavaContent(true).setContent(userData.getGpnum()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        // From this row on the title index is two ahead of the row index, because title[6] and
        // title[7] are skipped.
        setMenuEntities.add(new SetMenuEntity().setTitle(title[8]).setHavaContent(true).setContent(userData.getMarriage()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[9]).setHavaContent(true).setContent(userData.getComputer_level()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[10]).setHavaContent(true).setContent(userData.getEnglish_level()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[11]).setHavaContent(true).setContent(userData.getDriving_level()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[12]).setHavaContent(true).setContent(userData.getBirthday()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[13]).setHavaContent(true).setContent(userData.getWx()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[14]).setHavaContent(true).setContent(userData.getEmail()).setContentColorId(R.color.color_999999).setHaveRightImg(false));
        // The region row joins the city and county names with no separator. For example, city "上海"
        // and county "徐汇区" show as "上海徐汇区".
        setMenuEntities.add(new SetMenuEntity().setTitle(title[15]).setHavaContent(true).setContent(userData.getCitycename() + userData.getCountycename()).setContentColorId(R.color.color_666666).setHaveRightImg(true));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[16]).setHavaContent(true).setContent(userData.getAddress()).setContentColorId(R.color.color_666666).setHaveRightImg(false));
        return setMenuEntities;
    }

    @Override
    protected void refreshData() {
        // Passes true only when no profile has been loaded, which is the inverse of the flag sent
        // at startup.
        addRequest(binder.data(userData == null, this));
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291: {
                // Parses the profile, stores it in the local database and replaces the working
                // copy.
                userData = GsonUtil.getInstance().toObj(data, UserData.class);
                SingSettingDBUtil.setNewUserData(userData);
                // With no cached profile at startup, this first reply builds the list and the
                // header. Later replies only swap in new rows and reload the avatar.
                if (adapter == null) {
                    setMenuEntities = initData();
                    initList(setMenuEntities);
                } else {
                    getDataBack(setMenuEntities, initData(), adapter);
                    GlideUtils.loadImage(userData.getPath(), iv_header);
                }
                break;
            }
            case 292: {
                // Stores the option lists. Taps on rows 6 to 9 are ignored until this has been
                // set.
                msgDetailChooseEntity = GsonUtil.getInstance().toObj(data, MsgDetailChooseEntity.class);
                break;
            }
            case 293: {
                // Saves the locally edited userData to the database.
                SingSettingDBUtil.setNewUserData(userData);
                break;
            }
            case 294: {
                // Asks for the profile again, which returns as a 291 reply and refreshes the rows.
                addRequest(binder.data(userData != null, this));
                break;
            }
        }
    }


    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 293: {
                // On a 293 failure, fetches the profile again with the flag set to false.
                addRequest(binder.data(false, this));
                break;
            }
        }
    }

    /**
     * 各种选择列表
     */
    private void showListChoose(final int type) {
        // The type is the row index from initList. If no branch matches, the list stays empty and
        // the dialog shows no items.
        List<String> data = new ArrayList<>();
        if (type == 9) {
            data = msgDetailChooseEntity.getDriving();
        }
        if (type == 8) {
            data = msgDetailChooseEntity.getEnglish();
        }
        if (type == 7) {
            data = msgDetailChooseEntity.getComputer();
        }
        if (type == 6) {
            data = msgDetailChooseEntity.getMarriage();
        }
        // Copied into an array so the click handler can look up the chosen text by its position.
        final String items[] = data.toArray(new String[data.size()]);
        new CircleDialog.Builder(this)
                .setWidth(0.9f)
                .setItems(items, new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        if (type == 9) {
                            // The modify argument slots are used in this order: 1 marital status,
                            // 2 computer, 3 English, 4 driving, 5 province id, 6 city id, 7 county
                            // id, 8 address, 9 birthday. Every other slot is null.
                            addRequest(binder.modify(null, null, null, items[position], null, null, null, null, null, UserInfoActivity.this));
                            userData.setDriving_level(items[position]);
                        }
                        if (type == 8) {
                            addRequest(binder.modify(null, null, items[position], null, null, null, null, null, null, UserInfoActivity.this));
                            userData.setEnglish_level(items[position]);
                        }
                        if (type == 7) {
                            addRequest(binder.modify(null, items[position], null, null, null, null, null, null, null, UserInfoActivity.this));
                            userData.setComputer_level(items[position]);
                        }
                        if (type == 6) {
                            addRequest(binder.modify(items[position], null, null, null, null, null, null, null, null, UserInfoActivity.this));
                            userData.setMarriage(items[position]);
                        }
                        // The rows are rebuilt from the edited userData right away, without
                        // waiting for the server to reply.
                        getDataBack(setMenuEntities, initData(), adapter);
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = getResources().getColor(R.color.color_f48186);
                        params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = getResources().getColor(R.color.white);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.color_primary);
                        params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                        params.backgroundColor = getResources().getColor(R.color.white);
                    }
                })
                .show();
    }

    /**
     * 选择生日
     */

    private void chooseBirthday() {
        // The dialog opens on the current birthday. The chosen time string goes into modify's
        // ninth slot and into userData.
        new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                addRequest(binder.modify(null, null, null, null, null, null, null, null, time, UserInfoActivity.this));
                userData.setBirthday(time);
                getDataBack(setMenuEntities, initData(), adapter);
            }
        })
                .setDefaultDate(userData.getBirthday())
                .show();
    }

    /**
     * 选择城市
     */

    private void chooseCity() {
        new CityChooseDialog(this, new CityChooseDialog.OnChooseCityListener() {
            @Override
            public void chooseBack(AreaObj province, AreaObj city, AreaObj area) {
                // The province, city and area ids go into slots 5 to 7. Both names and ids are
                // stored locally so that the region row, built from the city and county names,
                // updates at once.
                addRequest(binder.modify(null, null, null, null, province.getAreaid(), city.getAreaid(), area.getAreaid(), null, null, UserInfoActivity.this));
                userData.setProvincename(province.getName());
                userData.setCitycename(city.getName());
                userData.setCountycename(area.getName());
                userData.setProvince(province.getAreaid());
                userData.setCity(city.getAreaid());
                userData.setCounty(area.getAreaid());
                getDataBack(setMenuEntities, initData(), adapter);
            }
        }).show();
    }

    /**
     * 修改详细地址
     */
    private void editDetailAddress() {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入详细地址")
                .setInputHint("地址")
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {

                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("提交", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // Empty input sends nothing and shows a toast asking for an address.
                        // Non-empty text goes into modify's eighth slot and userData.
                        if (!TextUtils.isEmpty(text)) {
                            addRequest(binder.modify(null, null, null, null, null, null, null, text, null, UserInfoActivity.this));
                            userData.setAddress(text);
                            getDataBack(setMenuEntities, initData(), adapter);
                        } else {
                            ToastUtils.showShort("请输入详细地址再提交");
                        }
                    }
                }).show();
    }

}
