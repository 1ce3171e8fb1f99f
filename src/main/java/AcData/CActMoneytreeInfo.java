/*
 * Result holder with two public, serializable nested records: a token record with mail, access
 * token, token type, lifetime, refresh token and scope, and an authorization record pairing a mail
 * with an authorization code. Both fields stay null until assigned.
 */
package AcData;

import CmData.CActionInfo;

import java.io.Serializable;

public class CActMoneytreeInfo extends CActionInfo
{
    // マネーツリートークン構造体
    public static class CMTToken implements Serializable
    {
        public String   Mail;               // メール
        public String   AccessToken;        // アクセストークン
        public String   TokenType;          // トークンタイプ
        public int      ExpiresIn;          // 有効期間
        public String   RefreshToken;       // リフレッシュトークン
        public String   Scope;              // スコープ
    }

    // マネーツリー認証構造体
    public static class CMTAuth implements Serializable
    {
        public String   Mail;               // メール
        public String   AuthorizeCode;      // 認証コード
    }

    // マネーツリートークン
    public CMTToken     MTToken;

    // マネーツリー認証
    public CMTAuth      MTAuth;

}// Endclass: CActMoneytreeInfo
