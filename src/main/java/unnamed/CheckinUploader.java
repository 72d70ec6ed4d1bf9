/*
 * Uploads a photo, then builds a watermark punch request on success and sends it to the check-in
 * service. The success path copies both media ids and, when watermark data is given, its form,
 * form fields and position into the request. Each outcome (check-in success, check-in failure,
 * upload failure) shows a toast and commits a monitor event tagged with the template id.
 */
package unnamed;

import com.alibaba.dingtalk.watermark.client.CHKCommonIService;
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchParam;
import com.alibaba.dingtalk.watermark.idl.CheckInFormDataParam;
import com.alibaba.dingtalk.watermark.idl.PositionDataModel;
import com.alibaba.dingtalk.watermark.idl.WaterMarkModel;
import com.alibaba.dingtalk.watermark.model.WatermarkCheckinFormData;
import com.alibaba.dingtalk.watermark.model.WatermarkData;
import com.alibaba.dingtalk.watermark.model.WatermarkPosition;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;

import java.util.ArrayList;

/** Uploads a watermark photo and checks in with it (the unified camera's path). */
public final class CheckinUploader {
    private static final CheckinUploader INSTANCE = new CheckinUploader();

    private CheckinUploader() {
    }

    public static CheckinUploader getInstance() {
        return INSTANCE;
    }

    /** The photo at path is uploaded, then the check-in carries its media ids, the form and the place. */
    public void uploadAndCheckIn(String path, final String bizCode, final String cid, final String corpId,
                                 final String source, final String sceneCode, final WatermarkData data) {
        // The biz code names both the uploaded file's business type and the punch request's biz
        // code.
        UploadParams params = new UploadParams();
        params.setFilePath(path);
        params.setBizType(bizCode);
        params.setAuthType(UploadParams.AuthType.CDN_ONLY);
        params.setMediaIdVersion(UploadParams.MediaIdVersion.V2);
        // The check-in is sent only from the success callback, so a failed upload never checks in.
        UploadManager.getInstance().doUploadFile(params, new UploadListener<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse response) {
                CHKWaterMarkPunchParam punch = new CHKWaterMarkPunchParam();
                punch.bizCode = bizCode;
                punch.sceneCode = sceneCode;
                punch.cid = cid;
                punch.corpId = corpId;
                punch.waterMarkSource = source;
                punch.waterMarkModel = new WaterMarkModel();
                // Both media id versions go to the server, whatever version the upload requested.
                punch.waterMarkModel.mediaIdV1 = response.getMediaIdV1();
                punch.waterMarkModel.mediaIdV2 = response.getMediaIdV2();
                // Without watermark data, the punch carries only the photo's ids and the biz,
                // scene, conversation, company and source values; form code, extra info, form
                // fields and position stay unset.
                if (data != null) {
                    punch.formCode = data.getFormCode();
                    punch.extraInfo = data.getExtraInfo();
                    // A null field list leaves formDataLists unset rather than empty; each form
                    // entry is copied field by field into the request's param type.
                    if (data.getFormDataLists() != null) {
                        punch.formDataLists = new ArrayList<>();
                        for (WatermarkCheckinFormData f : data.getFormDataLists()) {
                            CheckInFormDataParam p = new CheckInFormDataParam();
                            p.bizAlias = f.getBizAlias();
                            p.componentType = f.getComponentType();
                            p.extendValue = f.getExtendValue();
                            p.key = f.getKey();
                            p.label = f.getLabel();
                            p.value = f.getValue();
                            punch.formDataLists.add(p);
                        }
                    }
                    WatermarkPosition position = data.getPosition();
                    // The place is sent only when the data has a position; latitude and longitude
                    // come from getLat and getLng.
                    if (position != null) {
                        PositionDataModel model = new PositionDataModel();
                        model.detailPlace = position.getDetailPlace();
                        model.place = position.getPlace();
                        model.country = position.getCountry();
                        model.province = position.getProvince();
                        model.city = position.getCity();
                        model.district = position.getDistrict();
                        model.street = position.getStreet();
                        model.latitude = position.getLat();
                        model.longitude = position.getLng();
                        punch.positionDataModel = model;
                    }
                }
                // The check-in service is looked up through ServiceLocator2 at call time, inside
                // the upload callback.
                ServiceLocator2.get(CHKCommonIService.class).waterMarkCheckIn(punch, new LoadCallback<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean result) {
                        // The Boolean result is not read, so any successful response counts as
                        // checked in.
                        ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_success);
                        // The template id is null when no data was given, so the event is then
                        // committed without one.
                        WatermarkMonitor.commit("check_in_success", data == null ? null : data.getTemplateId());
                    }

                    @Override
                    public void onException(String code, String reason, Throwable error) {
                        // Same toast as a failed upload; only the event name, check_in_error
                        // rather than upload_error, tells them apart.
                        ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_fail);
                        WatermarkMonitor.commit("check_in_error", data == null ? null : data.getTemplateId());
                    }
                });
            }

            @Override
            public void onException(int code, String reason) {
                ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_fail);
                WatermarkMonitor.commit("upload_error", data == null ? null : data.getTemplateId());
            }
        });
    }
}
