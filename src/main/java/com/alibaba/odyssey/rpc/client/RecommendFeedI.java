/*
 * Declares the feed-recommendation remote calls under the app name "DD". They cover feed lists and
 * details, collecting and recommending feeds, comments and comment likes, cover uploads,
 * behavior-data uploads and browse history. Every method returns void and reports its result
 * through a RequestHandler typed with the response model, so callers continue inside the handler,
 * not after the call. Paired calls share models: collect and uncollect share RecFeedCollectModel,
 * recommend and unrecommend share RecFeedRecommendModel, and like and cancel-like share
 * RecCommentRecommendRequest.
 */
package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.RecBatchUploadBehaviorDataRequest;
import com.alibaba.odyssey.rpc.models.RecBatchUploadBehaviorDataResponse;
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest;
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel;
import com.alibaba.odyssey.rpc.models.RecFeedCollectResult;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse;
import com.alibaba.odyssey.rpc.models.RecFeedDetail;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult;
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendQueryModel;
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendResult;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailResponse;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse;
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedsResponse;
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest;
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryResponse;
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest;
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataResponse;
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverRequest;
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverResponse;
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel;
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryResult;
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel;
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryResult;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * AppName tags every call of this interface with "DD" for the idl library.
 */
@AppName("DD")
public interface RecommendFeedI extends SClient {
    void queryRecFeedList(RecFetchFeedListRequest recFetchFeedListRequest,
                          RequestHandler<RecFetchFeedListResponse> handler);

    /**
     * This takes the same request model as fetchFeedDetail, but its handler receives RecFeedDetail
     * instead of RecFetchFeedDetailResponse, so the two detail calls differ only in result type.
     */
    void queryRecFeedDetail(RecFetchFeedDetailRequest recFetchFeedDetailRequest,
                            RequestHandler<RecFeedDetail> handler);

    /**
     * collectFeed and unCollectFeed take the same model and result type. Only the method called
     * decides whether the feed is collected or removed.
     */
    void collectFeed(RecFeedCollectModel recFeedCollectModel,
                     RequestHandler<RecFeedCollectResult> handler);

    void unCollectFeed(RecFeedCollectModel recFeedCollectModel,
                       RequestHandler<RecFeedCollectResult> handler);

    /**
     * recommendFeed and unRecommendFeed also share model and result, and differ only by method
     * name.
     */
    void recommendFeed(RecFeedRecommendModel recFeedRecommendModel,
                       RequestHandler<RecFeedRecommendResult> handler);

    void queryFeedUserRecommendList(RecFeedUserRecommendQueryModel recFeedUserRecommendQueryModel,
                                    RequestHandler<RecFeedUserRecommendResult> handler);

    void unRecommendFeed(RecFeedRecommendModel recFeedRecommendModel,
                         RequestHandler<RecFeedRecommendResult> handler);

    void queryUserCollectedFeedList(RecUserCollectQueryModel recUserCollectQueryModel,
                                    RequestHandler<RecUserCollectQueryResult> handler);

    void queryUserRecommendFeedList(RecUserRecommendQueryModel recUserRecommendQueryModel,
                                    RequestHandler<RecUserRecommendQueryResult> handler);

    void commentFeed(RecFeedCommentRequest recFeedCommentRequest,
                     RequestHandler<RecFeedCommentResponse> handler);

    void deleteFeedComment(RecFeedCommentDeleteRequest recFeedCommentDeleteRequest,
                           RequestHandler<RecFeedCommentDeleteResponse> handler);

    void queryFeedCommentList(RecFeedCommentListRequest recFeedCommentListRequest,
                              RequestHandler<RecFeedCommentListResponse> handler);

    void uploadFeedCover(RecUploadFeedCoverRequest recUploadFeedCoverRequest,
                         RequestHandler<RecUploadFeedCoverResponse> handler);

    /**
     * fetchFeeds answers with RecFetchFeedsResponse. fetchRecFeeds and fetchAdvertisingRecFeeds
     * below take the same request but answer with RecFetchFeedListResponse, the type
     * queryRecFeedList returns.
     */
    void fetchFeeds(RecFetchFeedsRequest recFetchFeedsRequest,
                    RequestHandler<RecFetchFeedsResponse> handler);

    void fetchFeedDetail(RecFetchFeedDetailRequest recFetchFeedDetailRequest,
                         RequestHandler<RecFetchFeedDetailResponse> handler);

    /**
     * recommend data upload
     */
    void uploadBehaviorData(RecUploadBehaviorDataRequest recUploadBehaviorDataRequest, RequestHandler<RecUploadBehaviorDataResponse> handler);

    /**
     * This is the batch form of uploadBehaviorData, with its own request and response types.
     */
    void batchUploadBehaviorData(RecBatchUploadBehaviorDataRequest request, RequestHandler<RecBatchUploadBehaviorDataResponse> handler);

    /**
     * comment recommend
     */
    void likeComment(RecCommentRecommendRequest recCommentRecommendRequest, RequestHandler<RecCommentRecommendResponse> handler);

    /**
     * comment cancel recommend
     */
    void cancelLikeComment(RecCommentRecommendRequest recCommentRecommendRequest, RequestHandler<RecCommentRecommendResponse> handler);

    void queryBrowseHistory(RecQueryBrowseHistoryRequest request, RequestHandler<RecQueryBrowseHistoryResponse> handler);

    void fetchRecFeeds(RecFetchFeedsRequest request, RequestHandler<RecFetchFeedListResponse> handler);

    void fetchAdvertisingRecFeeds(RecFetchFeedsRequest request, RequestHandler<RecFetchFeedListResponse> handler);

}
